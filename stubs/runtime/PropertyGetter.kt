// Stand-in: kotlin-reflect's property getter as its caller lambda reads it: the Java getter method.
package runtime

import java.lang.reflect.Method

class PropertyGetter(val method: Method)
