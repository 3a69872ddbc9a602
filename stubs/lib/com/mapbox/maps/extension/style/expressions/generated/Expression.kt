// Stand-in for com.mapbox.maps.extension.style.expressions.generated.Expression of the Mapbox Maps
// style extension (not served): an expression is the list [operator, arguments...] held as a Value.
package com.mapbox.maps.extension.style.expressions.generated

import com.mapbox.bindgen.Value

class Expression : Value {
    private constructor(operator: String, arguments: List<Expression>) :
        super(ArrayList<Value>().apply { add(Value(operator)); addAll(arguments) })

    private constructor(literal: String) : super(literal)

    open class ExpressionBuilder(private val operator: String) {
        private val arguments = ArrayList<Expression>()

        fun addArgument(expression: Expression) = apply { arguments.add(expression) }

        fun literal(value: String) = apply { arguments.add(Expression(value)) }

        fun build(): Expression = Expression(operator, ArrayList(arguments))
    }

    companion object {
        @JvmStatic
        fun literal(value: String): Expression = Expression(value)
    }
}
