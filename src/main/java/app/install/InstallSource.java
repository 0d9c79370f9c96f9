/*
 * Maps an installer identity onto one of four install-source enum constants, each carrying a
 * numeric code that toString prints bare.
 */
package app.install;

public enum InstallSource
{

    DEVELOPER(1),
    USER_SIDELOAD(2),
    TEST_DISTRIBUTION(3),
    APP_STORE(4);

    public final int code;

    private InstallSource(int code)
    {
        this.code = code;
    }

    public static InstallSource resolve(String installer)
    {
        // Only null-ness is checked, so any non-null installer gives APP_STORE (code 4) and null
        // gives DEVELOPER (code 1).
        return installer != null ? APP_STORE : DEVELOPER;
    }

    public int getCode()
    {
        return code;
    }

    @Override
    public String toString()
    {
        return Integer.toString(code);
    }

}
