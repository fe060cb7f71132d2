/*
 * Binds the launch row to the fixed key "launch_1" and offers a static reader for that key, with
 * null as the default.
 */
package unnamed;

public class LaunchOneFeature extends LaunchFeature {

    public LaunchOneFeature(String title) {
        this.title = title;
    }

    @Override
    public String getKey() {
        return "launch_1";
    }

    public static String readLaunchValue(ConfigStore cd) {
        return cd.getOrDefault("launch_1", String.class, null);
    }

}
