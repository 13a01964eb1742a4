/*
 * Declares sixty-nine composable lambdas as public static singletons that screens reference
 * directly instead of allocating a new lambda per call. All of them are built when the class is
 * first initialised, in declaration order, each from a group key, the untracked flag and a factory
 * given one constant. Four factory classes are interleaved, so a field's position says nothing
 * about which factory or number backs it.
 */
package app.ui2;

import androidx.compose.runtime.changelist.SharedLambdaFactory;
import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;

public abstract class PageLambdas {

   /**
    * SharedLambdaFactory appears 24 times in this class, and each number from 6 through 29 is used
    * exactly once.
    */
   public static final ComposableLambda pageLambda1 = ComposableLambdaKt.composableLambdaInstance(1765475157, false, new SharedLambdaFactory(6));

   /**
    * Because these are static finals, every reader receives the identical object, so passing one
    * into a composable twice hands over the same reference both times.
    */
   public static final ComposableLambda pageLambda2 = ComposableLambdaKt.composableLambdaInstance(122770960, false, new SharedLambdaFactory(8));

   public static final ComposableLambda pageLambda3 = ComposableLambdaKt.composableLambdaInstance(1553077096, false, new SharedLambdaFactory(13));

   public static final ComposableLambda pageLambda4 = ComposableLambdaKt.composableLambdaInstance(843617079, false, new SharedLambdaFactory(21));

   /**
    * LambdaFactory numbers 0 to 13 are used here, each once. DialogLambdas takes 14 and 15, and
    * ListLambdas takes 16 to 20, so the three holders together use 0 to 20 without a repeat.
    */
   public static final ComposableLambda pageLambda5 = ComposableLambdaKt.composableLambdaInstance(1205148068, false, new LambdaFactory(1));

   public static final ComposableLambda pageLambda6 = ComposableLambdaKt.composableLambdaInstance(296654222, false, new LambdaFactory(8));

   public static final ComposableLambda pageLambda7 = ComposableLambdaKt.composableLambdaInstance(650681330, false, new LambdaFactory(12));

   public static final ComposableLambda pageLambda8 = ComposableLambdaKt.composableLambdaInstance(1474920131, false, new LambdaFactory(13));

   /**
    * DialogLambdaFactory is used 29 times in this class, covering each number from 1 through 29
    * exactly once.
    */
   public static final ComposableLambda pageLambda9 = ComposableLambdaKt.composableLambdaInstance(-1476075426, false, new DialogLambdaFactory(26));

   public static final ComposableLambda pageLambda10 = ComposableLambdaKt.composableLambdaInstance(2068906861, false, new DialogLambdaFactory(27));

   /**
    * Keys are arbitrary 32-bit ints and may be negative; only uniqueness and stability matter. The
    * runtime matches the lambda's group by key between compositions, and a new key discards the
    * state remembered under the old one.
    */
   public static final ComposableLambda pageLambda11 = ComposableLambdaKt.composableLambdaInstance(-1429541930, false, new DialogLambdaFactory(7));

   public static final ComposableLambda pageLambda12 = ComposableLambdaKt.composableLambdaInstance(-1512787735, false, new SharedLambdaFactory(17));

   public static final ComposableLambda pageLambda13 = ComposableLambdaKt.composableLambdaInstance(306717562, false, new SharedLambdaFactory(26));

   /**
    * Passing false leaves the lambda untracked. Its block is fixed when the class loads and is
    * never replaced, so the runtime has no update to pass on to the compositions that use it.
    */
   public static final ComposableLambda pageLambda14 = ComposableLambdaKt.composableLambdaInstance(-921597355, false, new DialogLambdaFactory(15));

   public static final ComposableLambda pageLambda15 = ComposableLambdaKt.composableLambdaInstance(-102685276, false, new DialogLambdaFactory(22));

   public static final ComposableLambda pageLambda16 = ComposableLambdaKt.composableLambdaInstance(847419341, false, new DialogLambdaFactory(28));

   public static final ComposableLambda pageLambda17 = ComposableLambdaKt.composableLambdaInstance(605722028, false, new DialogLambdaFactory(29));

   /**
    * ListLambdaFactory contributes only 0 and 1 here. Numbers 2 to 8 back DialogLambdas and 9 to
    * 16 back ListLambdas, giving exactly one use of each number from 0 to 16 across the holders.
    */
   public static final ComposableLambda pageLambda18 = ComposableLambdaKt.composableLambdaInstance(364024715, false, new ListLambdaFactory(0));

   public static final ComposableLambda pageLambda19 = ComposableLambdaKt.composableLambdaInstance(122327402, false, new ListLambdaFactory(1));

   public static final ComposableLambda pageLambda20 = ComposableLambdaKt.composableLambdaInstance(1820858600, false, new SharedLambdaFactory(7));

   public static final ComposableLambda pageLambda21 = ComposableLambdaKt.composableLambdaInstance(-302635755, false, new SharedLambdaFactory(9));

   public static final ComposableLambda pageLambda22 = ComposableLambdaKt.composableLambdaInstance(520340094, false, new SharedLambdaFactory(10));

   /**
    * pageLambda23 to pageLambda28 take the consecutive DialogLambdaFactory numbers 1 to 6, one of
    * the few runs where field order and factory numbers line up.
    */
   public static final ComposableLambda pageLambda23 = ComposableLambdaKt.composableLambdaInstance(866991956, false, new DialogLambdaFactory(1));

   public static final ComposableLambda pageLambda24 = ComposableLambdaKt.composableLambdaInstance(-2052175645, false, new DialogLambdaFactory(2));

   public static final ComposableLambda pageLambda25 = ComposableLambdaKt.composableLambdaInstance(949419724, false, new DialogLambdaFactory(3));

   public static final ComposableLambda pageLambda26 = ComposableLambdaKt.composableLambdaInstance(-922442005, false, new DialogLambdaFactory(4));

   public static final ComposableLambda pageLambda27 = ComposableLambdaKt.composableLambdaInstance(1500663562, false, new DialogLambdaFactory(5));

   public static final ComposableLambda pageLambda28 = ComposableLambdaKt.composableLambdaInstance(-371198167, false, new DialogLambdaFactory(6));

   /**
    * From here SharedLambdaFactory and DialogLambdaFactory alternate irregularly, so search by
    * factory class and number, not by field index, when matching a field to its factory instance.
    */
   public static final ComposableLambda pageLambda29 = ComposableLambdaKt.composableLambdaInstance(1548884156, false, new SharedLambdaFactory(11));

   public static final ComposableLambda pageLambda30 = ComposableLambdaKt.composableLambdaInstance(2049086714, false, new SharedLambdaFactory(12));

   public static final ComposableLambda pageLambda31 = ComposableLambdaKt.composableLambdaInstance(1116270357, false, new DialogLambdaFactory(8));

   public static final ComposableLambda pageLambda32 = ComposableLambdaKt.composableLambdaInstance(555995963, false, new SharedLambdaFactory(14));

   public static final ComposableLambda pageLambda33 = ComposableLambdaKt.composableLambdaInstance(-672318954, false, new DialogLambdaFactory(9));

   public static final ComposableLambda pageLambda34 = ComposableLambdaKt.composableLambdaInstance(1784623486, false, new SharedLambdaFactory(15));

   public static final ComposableLambda pageLambda35 = ComposableLambdaKt.composableLambdaInstance(146593125, false, new DialogLambdaFactory(10));

   public static final ComposableLambda pageLambda36 = ComposableLambdaKt.composableLambdaInstance(1828013874, false, new DialogLambdaFactory(11));

   public static final ComposableLambda pageLambda37 = ComposableLambdaKt.composableLambdaInstance(-66989741, false, new SharedLambdaFactory(16));

   /**
    * Fields 37 to 41 use SharedLambdaFactory 16, 18, 19, 20 and 22. Number 17 sits earlier on
    * pageLambda12, and 21 on pageLambda4.
    */
   public static final ComposableLambda pageLambda38 = ComposableLambdaKt.composableLambdaInstance(-1570545350, false, new SharedLambdaFactory(18));

   public static final ComposableLambda pageLambda39 = ComposableLambdaKt.composableLambdaInstance(1049986467, false, new SharedLambdaFactory(19));

   public static final ComposableLambda pageLambda40 = ComposableLambdaKt.composableLambdaInstance(1782161922, false, new SharedLambdaFactory(20));

   public static final ComposableLambda pageLambda41 = ComposableLambdaKt.composableLambdaInstance(182288660, false, new SharedLambdaFactory(22));

   public static final ComposableLambda pageLambda42 = ComposableLambdaKt.composableLambdaInstance(1393934447, false, new DialogLambdaFactory(12));

   public static final ComposableLambda pageLambda43 = ComposableLambdaKt.composableLambdaInstance(431567061, false, new SharedLambdaFactory(23));

   public static final ComposableLambda pageLambda44 = ComposableLambdaKt.composableLambdaInstance(1643212848, false, new DialogLambdaFactory(13));

   public static final ComposableLambda pageLambda45 = ComposableLambdaKt.composableLambdaInstance(-1010819819, false, new SharedLambdaFactory(24));

   public static final ComposableLambda pageLambda46 = ComposableLambdaKt.composableLambdaInstance(1330667943, false, new SharedLambdaFactory(25));

   public static final ComposableLambda pageLambda47 = ComposableLambdaKt.composableLambdaInstance(1503105585, false, new SharedLambdaFactory(27));

   public static final ComposableLambda pageLambda48 = ComposableLambdaKt.composableLambdaInstance(-1381334589, false, new SharedLambdaFactory(28));

   public static final ComposableLambda pageLambda49 = ComposableLambdaKt.composableLambdaInstance(730230704, false, new SharedLambdaFactory(29));

   /**
    * From pageLambda50 onward the fields mainly use LambdaFactory, starting at 0, with most
    * DialogLambdaFactory numbers from 14 to 25 woven between them.
    */
   public static final ComposableLambda pageLambda50 = ComposableLambdaKt.composableLambdaInstance(-276961319, false, new LambdaFactory(0));

   public static final ComposableLambda pageLambda51 = ComposableLambdaKt.composableLambdaInstance(-1327561846, false, new LambdaFactory(2));

   public static final ComposableLambda pageLambda52 = ComposableLambdaKt.composableLambdaInstance(-1757275095, false, new LambdaFactory(3));

   public static final ComposableLambda pageLambda53 = ComposableLambdaKt.composableLambdaInstance(-4961228, false, new LambdaFactory(4));

   public static final ComposableLambda pageLambda54 = ComposableLambdaKt.composableLambdaInstance(-1348253703, false, new DialogLambdaFactory(14));

   public static final ComposableLambda pageLambda55 = ComposableLambdaKt.composableLambdaInstance(1991963537, false, new LambdaFactory(5));

   public static final ComposableLambda pageLambda56 = ComposableLambdaKt.composableLambdaInstance(-1087551286, false, new DialogLambdaFactory(16));

   public static final ComposableLambda pageLambda57 = ComposableLambdaKt.composableLambdaInstance(-2005740076, false, new LambdaFactory(6));

   public static final ComposableLambda pageLambda58 = ComposableLambdaKt.composableLambdaInstance(111334713, false, new LambdaFactory(7));

   public static final ComposableLambda pageLambda59 = ComposableLambdaKt.composableLambdaInstance(1195844523, false, new DialogLambdaFactory(17));

   public static final ComposableLambda pageLambda60 = ComposableLambdaKt.composableLambdaInstance(1446140578, false, new DialogLambdaFactory(18));

   public static final ComposableLambda pageLambda61 = ComposableLambdaKt.composableLambdaInstance(-688270173, false, new DialogLambdaFactory(19));

   /**
    * pageLambda59 to pageLambda63 form a run of DialogLambdaFactory 17 to 21.
    */
   public static final ComposableLambda pageLambda62 = ComposableLambdaKt.composableLambdaInstance(1472286372, false, new DialogLambdaFactory(20));

   public static final ComposableLambda pageLambda63 = ComposableLambdaKt.composableLambdaInstance(-662124379, false, new DialogLambdaFactory(21));

   public static final ComposableLambda pageLambda64 = ComposableLambdaKt.composableLambdaInstance(-1832837511, false, new LambdaFactory(9));

   /**
    * pageLambda64 and pageLambda65 resume LambdaFactory at 9 and 10, because 8 was already taken
    * by pageLambda6.
    */
   public static final ComposableLambda pageLambda65 = ComposableLambdaKt.composableLambdaInstance(-326624888, false, new LambdaFactory(10));

   public static final ComposableLambda pageLambda66 = ComposableLambdaKt.composableLambdaInstance(-1982731123, false, new DialogLambdaFactory(23));

   public static final ComposableLambda pageLambda67 = ComposableLambdaKt.composableLambdaInstance(2057178918, false, new LambdaFactory(11));

   public static final ComposableLambda pageLambda68 = ComposableLambdaKt.composableLambdaInstance(-939902640, false, new DialogLambdaFactory(24));

   /**
    * This is the last field initialised; once it is set, initialisation of PageLambdas is complete
    * and all sixty-nine instances exist.
    */
   public static final ComposableLambda pageLambda69 = ComposableLambdaKt.composableLambdaInstance(266768249, false, new DialogLambdaFactory(25));
}
