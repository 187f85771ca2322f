package com.example.template.colorwand;

/**
 * Hue bands in the order HsvSamplingClassifier tests them; the order also settles weight ties.
 */
public enum ColorGroup {
   /**
    * The overrides file names these constants; renaming one breaks it.
    */
   RED,
   RED_GREEN,
   GREEN,
   BLUE_GREEN,
   BLUE,
   RED_BLUE,
   GRAYSCALE
}
