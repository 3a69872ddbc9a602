package expression

import com.google.android.gms.internal.mlkit_vision_barcode.tf_2
import com.mapbox.bindgen.Value

/**
 * Style expression stored as a [Value]. For plain values [contents] keeps the value the expression was created from.
 */
class Expression : Value {
    @JvmField
    var contents: Any? = null

    /**
     * The expression is stored as a list whose first item is the operator name, followed by the
     * arguments. For example, get("name") gives ["get", "name"].
     */
    private constructor(builder: ExpressionBuilder) : super(ArrayList<Value>().apply {
        add(Value(builder.operator))
        addAll(builder.arguments)
    }) {
        // A literal expression keeps the value of its wrapped argument
        if (Expression.LITERAL_OPERATOR == builder.operator) {
            // This needs at least one argument: last() throws on an empty list.
            contents = builder.arguments.last().contents
        }
    }

    private constructor(value: Double) : super(value) {
        contents = value
    }

    private constructor(value: Long) : super(value) {
        contents = value
    }

    private constructor(value: Boolean) : super(value) {
        contents = value
    }

    private constructor(value: String) : super(value) {
        contents = value
    }

    constructor(value: HashMap<String, Value>) : super(value) {
        contents = value
    }

    /** Constructs an expression from a two-dimensional array of numbers, one nested list per row. */
    constructor(value: Array<DoubleArray>) : super(ArrayList<Value>(value.size).apply {
        for (colors in value) {
            val colorsArgument = ArrayList<Value>(colors.size)
            for (color in colors) {
                colorsArgument.add(Value(color))
            }
            add(Value(colorsArgument))
        }
    }) {
        contents = value
    }

    /** Constructs an expression from a list, wrapping each element into a [Value]. */
    constructor(value: List<Any>) : super(ArrayList<Value>(value.size).apply {
        for (`object` in value) {
            add(tf_2.a(`object`))
        }
    }) {
        // contents keeps the list as given, not the wrapped Values.
        contents = value
    }

    abstract class ExpressionBuilder(@JvmField val operator: String) {
        @JvmField
        val arguments = ArrayList<Expression>()

        fun build(): Expression {
            if (MATCH_OPERATOR == operator) {
                val builder = ListBuilder(MATCH_OPERATOR)
                val lastIndex = arguments.size - 1
                var index = 0
                for (expression in arguments) {
                    var expr = expression
                    // Label positions of a match holding a literal list are replaced by the plain list
                    if (index % 2 == 1 && index != lastIndex && expr.getContents() is List<*>) {
                        @Suppress("UNCHECKED_CAST") val expressionList = expr.getContents() as List<Value>
                        val value = expressionList.first()
                        // Only a label whose first item is the literal operator is unwrapped.
                        if (Expression.LITERAL_OPERATOR == value.contents as? String) {
                            val secondValue = expressionList.last()
                            if (secondValue.contents is List<*>) {
                                @Suppress("UNCHECKED_CAST") val objectList = secondValue.contents as List<Any>
                                // The label becomes the plain list, without its literal wrapper.
                                expr = Expression(objectList)
                            }
                        }
                    }
                    builder.addExpression(expr)
                    ++index
                }
                // The result is built from a fresh builder, so this builder's arguments are never
                // changed.
                return Expression(builder)
            }
            return Expression(this)
        }
    }

    open class ListBuilder(operator: String) : ExpressionBuilder(operator) {
        fun addExpression(expression: Expression) {
            arguments.add(expression)
        }

        fun addLiteral(value: String) {
            arguments.add(Expression(value))
        }
    }

    /** The ImageBuilder class is used to construct an image expression.
     */
    class ImageBuilder : ListBuilder(IMAGE_OPERATOR)

    companion object {
        /**
         * Builds a `get` expression for the given feature property.
         *
         * @param key feature field name
         */
        fun get(key: String): Expression {
            // The key goes in as a plain string argument after the operator.
            return ListBuilder(GET_OPERATOR).apply { addLiteral(key) }.build()
        }

        /**
         * Builds an `all` expression from the given expressions.
         *
         * @param expressions expressions to combine
         */
        fun all(vararg expressions: Expression): Expression {
            // With no expressions, the result is just ["all"].
            val builder = ListBuilder(ALL_OPERATOR)
            for (expression in expressions) {
                builder.addExpression(expression)
            }
            return builder.build()
        }

        // Operator names
        private const val LITERAL_OPERATOR = "literal"

        private const val GET_OPERATOR = "get"

        private const val ALL_OPERATOR = "all"

        private const val MATCH_OPERATOR = "match"

        private const val IMAGE_OPERATOR = "image"
    }
}
