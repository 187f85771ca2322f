/*
 * Returns the fixed string "forge" whenever getCurrentTarget is called.
 */
package architectury_inject_Colorwand_common_f6aeab2ef2514e46b3aa225de75108f1_b3609a77a9f538d874d701fdfb64268f3b61dc7f080444fa711226ab5aea0a13Colorwandcommon106devjar;

public final class PlatformMethods {
   public static String getCurrentTarget() {
      return "forge";
   }
}
