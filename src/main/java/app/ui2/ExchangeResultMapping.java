/*
 * Builds, once when the class loads, a table from each ExchangeResult ordinal to a case number
 * from 1 to 6 for the six named results.
 */
package app.ui2;

import cloud.renrira.classcheck.data.ExchangeResult;

public abstract class ExchangeResultMapping {
   public static final int[] $SwitchMap$cloud$makeaudio$classcheck$data$ExchangeResult;

   static {
      int[] map = new int[ExchangeResult.values().length];
      // Each entry has its own try, so a constant missing from the loaded ExchangeResult throws
      // NoSuchFieldError only for that entry; its slot stays 0 and the rest still fill in, and
      // unlisted constants also map to 0.
      try {
         map[ExchangeResult.Success.ordinal()] = 1;
      } catch (NoSuchFieldError ignored) {
      }
      try {
         map[ExchangeResult.QuoteChanged.ordinal()] = 2;
      } catch (NoSuchFieldError ignored) {
      }
      try {
         map[ExchangeResult.RewardUnavailable.ordinal()] = 3;
      } catch (NoSuchFieldError ignored) {
      }
      try {
         map[ExchangeResult.InvalidTarget.ordinal()] = 4;
      } catch (NoSuchFieldError ignored) {
      }
      try {
         map[ExchangeResult.InsufficientBalance.ordinal()] = 5;
      } catch (NoSuchFieldError ignored) {
      }
      try {
         map[ExchangeResult.OutOfStock.ordinal()] = 6;
      } catch (NoSuchFieldError ignored) {
      }
      $SwitchMap$cloud$makeaudio$classcheck$data$ExchangeResult = map;
   }
}
