package agreement;

import java.util.HashMap;

/** The "agreeds" object of the SDK's agreement query, read by Gson as its keys come. */
public class AgreedResult extends HashMap<String, Object> {
}
