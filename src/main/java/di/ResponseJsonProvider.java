package di;

import com.sk.benepia.data.ResponseJSONData;

public abstract class ResponseJsonProvider implements ch.b_2 {
    /**
     * Takes no arguments. The ResponseJSONData comes from DatabaseModule, through ch.d_2.d.
     */
    public static ResponseJSONData provide() {
        return ch.d_2.d(DatabaseModule.INSTANCE.provideResponseJSONData());
    }
}
