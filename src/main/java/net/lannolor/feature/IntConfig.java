package net.lannolor.feature;

public class IntConfig extends FeatureConfig {
   /**
    * Sets the count field inherited from FeatureConfig.
    */
   public IntConfig(int count) {
      this.count = count;
   }
}
