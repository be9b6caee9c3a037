// Stands in for kotlin.jvm.internal.ClassReference (a = jClass; the rest is handed on to the real one).
package k5

import kotlin.jvm.internal.ClassBasedDeclarationContainer
import kotlin.jvm.internal.ClassReference
import kotlin.reflect.KClass

class d_2(override val jClass: Class<*>) : e_2, KClass<Any> by ClassReference(jClass), ClassBasedDeclarationContainer {
    fun a(): Class<*> = jClass

    override fun equals(other: Any?) = other is d_2 && other.jClass == jClass

    override fun hashCode() = jClass.hashCode()
}
