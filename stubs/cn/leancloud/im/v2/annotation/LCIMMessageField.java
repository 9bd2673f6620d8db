// Stand-in for LeanCloud IM's @LCIMMessageField: the content key a typed message's field travels under.
package cn.leancloud.im.v2.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.FIELD)
public @interface LCIMMessageField {
  String name();
}
