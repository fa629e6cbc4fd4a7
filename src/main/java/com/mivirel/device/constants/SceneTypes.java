/*
 * Four int scene type constants, with the values 1, 2, 3 and 5.
 */
package com.mivirel.device.constants;

public class SceneTypes {

    public static final int SCENE_1 = 1;

    public static final int SCENE_2 = 2;

    public static final int SCENE_3 = 3;

    public static final int SCENE_5 = 5;
}
