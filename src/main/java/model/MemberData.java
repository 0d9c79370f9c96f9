package model;

import java.util.HashMap;
import java.util.Map;

/** The member's attributes (id, grade, gender, age, type) as setMember passes them. */
public class MemberData extends HashMap<String, Object> {

    public MemberData() {
    }

    public MemberData(Map params) {
        super(params);
    }
}
