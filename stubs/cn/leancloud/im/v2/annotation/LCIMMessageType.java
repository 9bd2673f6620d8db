// Stand-in for LeanCloud IM's @LCIMMessageType: the type number a typed message travels under (cn.leancloud.im.v2).
package cn.leancloud.im.v2.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.TYPE)
public @interface LCIMMessageType {
  int type();
}
