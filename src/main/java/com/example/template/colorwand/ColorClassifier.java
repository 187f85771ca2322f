package com.example.template.colorwand;

public final class ColorClassifier {
   private ColorClassifier() {
   }

   /**
    * Uses the sampler's HSV rule; a single sample always gives exactly one group.
    */
   public static ColorGroup classifyRgb(int rgb) {
      // Shares classifySamples's rule, so a single colour and a one-sample block agree.
      return HsvSamplingClassifier.classifySamples(new int[]{rgb}).iterator().next();
   }
}
