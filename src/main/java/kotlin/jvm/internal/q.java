package kotlin.jvm.internal;

import kotlin.jvm.functions.r;
import kotlin.jvm.functions.s;
import kotlin.jvm.functions.t;
import kotlin.jvm.functions.u;
import kotlin.jvm.functions.v;
import kotlin.jvm.functions.w;

public class q {
   /**
    * Returns obj unchanged when it is null, or when it is a kotlin.a whose arity equals arity. Any
    * other value ends in a ClassCastException from b.
    */
   public static Object a(Object obj, int arity) {
      boolean matches;
      if (obj == null) {
         matches = true;
      } else {
         int functionArity;
         // An object that is not a kotlin.a never matches, whatever interfaces it has.
         if (!(obj instanceof kotlin.a)) {
            functionArity = -1;
         } else if (obj instanceof g) {
            functionArity = ((g)obj).e();
         } else if (obj instanceof kotlin.jvm.functions.a) {
            functionArity = 0;
         } else if (obj instanceof kotlin.jvm.functions.l) {
            functionArity = 1;
         } else if (obj instanceof kotlin.jvm.functions.p) {
            functionArity = 2;
         } else if (obj instanceof kotlin.jvm.functions.q) {
            functionArity = 3;
         } else if (obj instanceof r) {
            functionArity = 4;
         } else if (obj instanceof s) {
            functionArity = 5;
         } else if (obj instanceof t) {
            functionArity = 6;
         } else if (obj instanceof u) {
            functionArity = 7;
         } else if (obj instanceof v) {
            functionArity = 8;
         } else if (obj instanceof w) {
            functionArity = 9;
         } else if (obj instanceof kotlin.jvm.functions.b) {
            functionArity = 10;
         } else if (obj instanceof kotlin.jvm.functions.c) {
            functionArity = 11;
         } else if (obj instanceof kotlin.jvm.functions.d) {
            functionArity = 12;
         } else if (obj instanceof kotlin.jvm.functions.e) {
            functionArity = 13;
         } else if (obj instanceof kotlin.jvm.functions.f) {
            functionArity = 14;
         } else if (obj instanceof kotlin.jvm.functions.g) {
            functionArity = 15;
         } else if (obj instanceof kotlin.jvm.functions.h) {
            functionArity = 16;
         } else if (obj instanceof kotlin.jvm.functions.i) {
            functionArity = 17;
         } else if (obj instanceof kotlin.jvm.functions.j) {
            functionArity = 18;
         } else if (obj instanceof kotlin.jvm.functions.k) {
            functionArity = 19;
         } else if (obj instanceof kotlin.jvm.functions.m) {
            functionArity = 20;
         } else if (obj instanceof kotlin.jvm.functions.n) {
            functionArity = 21;
         } else if (obj instanceof kotlin.jvm.functions.o) {
            functionArity = 22;
         } else {
            functionArity = -1;
         }

         matches = true;
         if (!(obj instanceof kotlin.a) || functionArity != arity) {
            matches = false;
         }
      }

      if (matches) {
         return obj;
      } else {
         // For example, an arity of 3 gives "kotlin.jvm.functions.Function3".
         String targetType = "kotlin.jvm.functions.Function" + arity;
         b(obj, targetType);
         // This is never reached because b always throws. It only ends the path without a return
         // value.
         throw null;
      }
   }

   /**
    * Always throws. The message combines the class name of obj, or "null", with targetType.
    */
   public static void b(Object obj, String targetType) {
      String className;
      if (obj == null) {
         className = "null";
      } else {
         className = obj.getClass().getName();
      }

      String message = com.android.tools.r8.a.z(className, " cannot be cast to ", targetType);
      ClassCastException exception = new ClassCastException(message);
      // The exception is passed to h.j together with the name of q before it is thrown.
      h.j(exception, q.class.getName());
      throw exception;
   }
}
