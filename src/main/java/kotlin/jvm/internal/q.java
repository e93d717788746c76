/*
 * Checks at run time that a value can stand for a Kotlin function of a given arity, and builds the
 * ClassCastException used when it cannot. a works out the value's arity from FunctionBase or from
 * the first FunctionN interface it implements, and on a match returns the value unchanged. On a
 * mismatch it names the target interface and hands off to b, which always throws.
 */
package kotlin.jvm.internal;

import kotlin.jvm.functions.Function4;
import kotlin.jvm.functions.Function5;
import kotlin.jvm.functions.Function6;
import kotlin.jvm.functions.Function7;
import kotlin.jvm.functions.Function8;
import kotlin.jvm.functions.Function9;

public class q {
   /**
    * Returns obj unchanged when it is null, or when it is a kotlin.Function whose arity equals arity. Any
    * other value ends in a ClassCastException from b.
    */
   public static Object a(Object obj, int arity) {
      boolean matches;
      if (obj == null) {
         matches = true;
      } else {
         int functionArity;
         // An object that is not a kotlin.Function never matches, whatever interfaces it has.
         if (!(obj instanceof kotlin.Function)) {
            functionArity = -1;
         } else if (obj instanceof FunctionBase) {
            // FunctionBase is tested before the FunctionN interfaces, so its own getArity()
            // decides even when it also implements one of them.
            functionArity = ((FunctionBase)obj).getArity();
         } else if (obj instanceof kotlin.jvm.functions.Function0) {
            // The interface tests run in order and the first hit sets the arity, so an object
            // implementing both Function0 and Function3 counts as 0.
            functionArity = 0;
         } else if (obj instanceof kotlin.jvm.functions.Function1) {
            functionArity = 1;
         } else if (obj instanceof kotlin.jvm.functions.Function2) {
            functionArity = 2;
         } else if (obj instanceof kotlin.jvm.functions.Function3) {
            functionArity = 3;
         } else if (obj instanceof Function4) {
            functionArity = 4;
         } else if (obj instanceof Function5) {
            functionArity = 5;
         } else if (obj instanceof Function6) {
            functionArity = 6;
         } else if (obj instanceof Function7) {
            functionArity = 7;
         } else if (obj instanceof Function8) {
            functionArity = 8;
         } else if (obj instanceof Function9) {
            functionArity = 9;
         } else if (obj instanceof kotlin.jvm.functions.Function10) {
            functionArity = 10;
         } else if (obj instanceof kotlin.jvm.functions.Function11) {
            functionArity = 11;
         } else if (obj instanceof kotlin.jvm.functions.Function12) {
            functionArity = 12;
         } else if (obj instanceof kotlin.jvm.functions.Function13) {
            functionArity = 13;
         } else if (obj instanceof kotlin.jvm.functions.Function14) {
            functionArity = 14;
         } else if (obj instanceof kotlin.jvm.functions.Function15) {
            functionArity = 15;
         } else if (obj instanceof kotlin.jvm.functions.Function16) {
            functionArity = 16;
         } else if (obj instanceof kotlin.jvm.functions.Function17) {
            functionArity = 17;
         } else if (obj instanceof kotlin.jvm.functions.Function18) {
            functionArity = 18;
         } else if (obj instanceof kotlin.jvm.functions.Function19) {
            functionArity = 19;
         } else if (obj instanceof kotlin.jvm.functions.Function20) {
            functionArity = 20;
         } else if (obj instanceof kotlin.jvm.functions.Function21) {
            functionArity = 21;
         } else if (obj instanceof kotlin.jvm.functions.Function22) {
            functionArity = 22;
         } else {
            // A kotlin.Function that is neither a FunctionBase nor one of Function0 through
            // Function22 also ends up with -1.
            functionArity = -1;
         }

         matches = true;
         // The instanceof test is repeated so that a caller passing arity -1 cannot match a
         // non-Function, whose functionArity is also -1.
         if (!(obj instanceof kotlin.Function) || functionArity != arity) {
            matches = false;
         }
      }

      if (matches) {
         return obj;
      } else {
         // For a Function2 checked against arity 3 the target becomes
         // kotlin.jvm.functions.Function3, and the message reads like "SomeLambda cannot be cast
         // to kotlin.jvm.functions.Function3".
         String targetType = "kotlin.jvm.functions.Function" + arity;
         b(obj, targetType);
         // b always throws, so this statement never runs; it only gives the branch an ending the
         // compiler accepts.
         throw null;
      }
   }

   public static void b(Object obj, String targetType) {
      String className;
      // A null value is reported as the text "null", giving "null cannot be cast to ..." instead
      // of a NullPointerException from getClass().
      if (obj == null) {
         className = "null";
      } else {
         className = obj.getClass().getName();
      }

      String message = className + " cannot be cast to " + targetType;
      ClassCastException exception = new ClassCastException(message);
      // The exception is passed to Intrinsics.sanitizeStackTrace together with the name of q before
      // it is thrown.
      Intrinsics.sanitizeStackTrace(exception, q.class.getName());
      throw exception;
   }
}
