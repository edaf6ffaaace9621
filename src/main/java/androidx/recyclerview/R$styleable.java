/*
 * Holds attribute id arrays and index constants for reading styled attributes; each index names a
 * position within its matching array.
 */
package androidx.recyclerview;

public abstract class R$styleable {
   public static int[] ColorStateListItem;
   public static int[] FontFamily;
   public static int[] FontFamilyFont;
   public static int[] GradientColor;
   public static int[] GradientColorItem;
   /**
    * Each RecyclerView_ index is the position of its attribute in the RecyclerView array, for use
    * with the TypedArray from obtainStyledAttributes; for example spanCount is 10, the eleventh
    * entry.
    */
   public static int RecyclerView_android_clipToPadding = 1;
   public static int RecyclerView_android_descendantFocusability = 2;
   public static int RecyclerView_android_orientation = 0;
   public static int RecyclerView_fastScrollEnabled = 3;
   public static int RecyclerView_fastScrollHorizontalThumbDrawable = 4;
   public static int RecyclerView_fastScrollHorizontalTrackDrawable = 5;
   public static int RecyclerView_fastScrollVerticalThumbDrawable = 6;
   public static int RecyclerView_fastScrollVerticalTrackDrawable = 7;
   public static int RecyclerView_layoutManager = 8;
   public static int RecyclerView_reverseLayout = 9;
   public static int RecyclerView_spanCount = 10;
   public static int RecyclerView_stackFromEnd = 11;
   public static int[] RecyclerView = new int[]{16842948, 16842987, 16842993, 2130903484, 2130903485, 2130903486, 2130903487, 2130903488, 2130903635, 2130903914, 2130903968, 2130903974};
   static {
      // These arrays are assigned in the static block, which runs at class initialization after
      // the RecyclerView field initializer above, in textual order.
      ColorStateListItem = new int[]{16843173, 16843551, 16844359, 2130903087, 2130903625};
      FontFamily = new int[]{2130903526, 2130903527, 2130903528, 2130903529, 2130903530, 2130903531, 2130903532};
      FontFamilyFont = new int[]{16844082, 16844083, 16844095, 16844143, 16844144, 2130903524, 2130903533, 2130903534, 2130903535, 2130904179};
      GradientColor = new int[]{16843165, 16843166, 16843169, 16843170, 16843171, 16843172, 16843265, 16843275, 16844048, 16844049, 16844050, 16844051};
      GradientColorItem = new int[]{16843173, 16844052};
   }
}
