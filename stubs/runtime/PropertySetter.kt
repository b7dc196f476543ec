// Stand-in: kotlin-reflect's property setter as its caller lambda reads it: the Java setter method.
package runtime

import java.lang.reflect.Method

class PropertySetter(val method: Method)
