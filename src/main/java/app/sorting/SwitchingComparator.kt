/*
 * Comparator whose rule is chosen by an integer kind, with target supplying the context that rule
 * needs: a toggle group, a target ratio, a name prefix, a delegate comparator or a key function. A
 * target or values of the wrong type for the kind fail with ClassCastException.
 */
package app.sorting

import android.util.Rational
import app.diagnostics2.DiagnosticInfo
import com.google.android.material.button.MaterialButton
import com.google.android.material.button.MaterialButtonToggleGroup
import java.io.File
import java.util.Comparator
import kotlin.reflect.jvm.internal.impl.types.KotlinType
import unnamed.DeviceSideComparator
import unnamed.TransferData

class SwitchingComparator(private val target:Any,private val kind:Int):Comparator<Any> {
    override fun compare(a:Any,b:Any): Int {
        return when(kind) {
            0-> {
                val a = (a as MaterialButton)
                val b = (b as MaterialButton)
                // Buttons order by o first, then unpressed before pressed (false < true), and
                // finally by their child index in the group.
                val cmp = a.o.compareTo(b.o)
                if (cmp == (0)) {
                    val cmp = a.isPressed().compareTo(b.isPressed())
                    if (cmp == (0)) {
                        (target as MaterialButtonToggleGroup).run { indexOfChild(a).compareTo(indexOfChild(b)) }
                    } else {
                        cmp
                    }
                } else {
                    cmp
                }
            }
            1-> {
                val from = (a as Rational)
                val to = (b as Rational)
                val target = (target as Rational)

                // Ratio of the smaller to the larger value; ratios closer to the target sort first
                val cmp = from.floatValue().run { if(this > target.floatValue()) {target.floatValue() / this} else {this/target.floatValue()} }
                val cmp1 = to.floatValue().run { if(this > target.floatValue()) {target.floatValue() / this} else {this/target.floatValue()} }
                // Arguments are swapped so the higher score sorts first; with target 1.5, 1.0
                // scores 0.667 and 2.0 scores 0.75, so 2.0 comes before 1.0.
                cmp1.compareTo(cmp)
            }
            2->{
                // Pads the leading number after the prefix so that names sort numerically
                val a = (a as File).readText().replace("${(target as DiagnosticInfo).prefix}-","").run { val i1 = indexOf('-'); if(i1 >= 0) substring(0,i1).padStart(10,'0')+substring(i1) else padStart(10,'0') }
                val b = (b as File).readText().replace("${(target as DiagnosticInfo).prefix}-","").run { val i2 = indexOf('-'); if(i2>=0) substring(0,i2).padStart(10,'0')+substring(i2) else padStart(10,'0') }
                compareValues(a,b)
            }
            3->{
                val result = (target as DeviceSideComparator).compare(a,b)
                // Ties from the delegate fall back to the segment order of both TransferData
                // values.
                if(result == 0) {
                    compareValues((a as TransferData).segment.order,(b as TransferData).segment.order)
                }else {
                    result
                }
            }
            else->{
                // Other kinds map both types through the target function and compare the string
                // forms of the results.
                val a = (target as (KotlinType)->Any).invoke((a as KotlinType)).toString()
                val b = (target as (KotlinType)->Any).invoke((b as KotlinType)).toString()
                compareValues(a,b)
            }
        }
    }
}
