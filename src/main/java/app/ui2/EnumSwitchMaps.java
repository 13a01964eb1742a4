package app.ui2;

public abstract class EnumSwitchMaps {
   // Holds the BatchAwardMode ordinal map; the other two arrays are built but not kept.
   public static final int[] $SwitchMap$v1$ClassListItem;

   static {
      // Each array is sized from values() so every ordinal has a slot, and slots left at 0 match
      // no case label. Every write needs the enum to have at least that many constants, or class
      // initialization throws.
      int[] classListMap = new int[LabelMode.values().length];
      classListMap[0] = 1;
      classListMap[2] = 2;
      classListMap[1] = 3;
      int[] modeMap = new int[CheckMode.values().length];
      modeMap[0] = 1;
      modeMap[1] = 2;
      modeMap[2] = 3;
      // BatchAwardMode ordinal n maps to case n + 1, e.g. ordinal 2 to case 3.
      $SwitchMap$v1$ClassListItem = modeMap;
      int[] styleMap = new int[ButtonStyle2.values().length];
      styleMap[0] = 1;
      styleMap[1] = 2;
      styleMap[2] = 3;
      styleMap[3] = 4;
      styleMap[4] = 5;
      styleMap[5] = 6;
   }
}
