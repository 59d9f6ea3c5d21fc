/*
 * Reports the current mod-loader platform by always returning the fixed identifier "neoforge".
 */
package architectury_inject_remotecontrolled_common_39602df5e19c41278b5eae6cc189480f_ec0abca217ea649c514d5f3b3640043b11e2d572b6b26afe20e57ab624747c7dremotecontrolled1002612devjar;

public final class PlatformMethods {
    
    public static String getCurrentTarget() {
        return "neoforge";
    }
}
