/*
 * Looks up an enum constant by its exact name, and any unknown name throws
 * IllegalArgumentException.
 */
package util.functions;

public abstract class EnumUtils {
    @SuppressWarnings({"unchecked"})
    public static Object valueOfEnum(Class enumType, String constantName) {
        return Enum.valueOf(enumType, constantName);
    }
}
