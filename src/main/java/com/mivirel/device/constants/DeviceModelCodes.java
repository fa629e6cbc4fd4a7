/*
 * Device model codes kept as string constants, each value equal to the suffix of its constant
 * name; the class holds no logic.
 */
package com.mivirel.device.constants;

public class DeviceModelCodes {

    /**
     * Leading zeros make these values distinct strings; parsing them to int would turn "0000" into
     * 0 and lose the four-character form.
     */
    public static final String MODEL_CODE_0000 = "0000";

    public static final String MODEL_CODE_0001 = "0001";

    public static final String MODEL_CODE_1203 = "1203";

    /**
     * Suffixed variants such as "1203S" are separate exact values, so an equals check against
     * "1203" does not match them, while startsWith("1203") would match all four.
     */
    public static final String MODEL_CODE_1203S = "1203S";

    public static final String MODEL_CODE_1203C = "1203C";

    public static final String MODEL_CODE_1203B = "1203B";

    public static final String MODEL_CODE_1206 = "1206";

    public static final String MODEL_CODE_1207 = "1207";

    public static final String MODEL_CODE_1208 = "1208";

    public static final String MODEL_CODE_1209 = "1209";

    public static final String MODEL_CODE_1210 = "1210";

    public static final String MODEL_CODE_1211 = "1211";

    public static final String MODEL_CODE_1212 = "1212";

    public static final String MODEL_CODE_1213 = "1213";

    public static final String MODEL_CODE_1215 = "1215";

    public static final String MODEL_CODE_1216 = "1216";

    public static final String MODEL_CODE_1217 = "1217";

    public static final String MODEL_CODE_1218 = "1218";

    public static final String MODEL_CODE_1220 = "1220";

    public static final String MODEL_CODE_1221 = "1221";

    public static final String MODEL_CODE_1228 = "1228";

    public static final String MODEL_CODE_1229 = "1229";

    public static final String MODEL_CODE_1230 = "1230";

    public static final String MODEL_CODE_1232 = "1232";

    /**
     * Codes match by exact string value, so a new model needs a constant whose value equals its
     * identifier character for character.
     */
    public static final String MODEL_CODE_1242 = "1242";

    public static final String MODEL_CODE_1243 = "1243";
    public static final String MODEL_CODE_1244 = "1244";
    public static final String MODEL_CODE_1245 = "1245";
    public static final String MODEL_CODE_1246 = "1246";
}
