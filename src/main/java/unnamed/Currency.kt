/*
 * Holds a currency code with its display symbol; two instances are equal only when both code and
 * symbol match, and hashCode combines the same two fields.
 */
package unnamed

class Currency(private val currencyCode: String, val symbol: String) {

    override fun equals(other: Any?): Boolean =
        if (this === other) true
        else other is Currency &&
                currencyCode == other.currencyCode &&
                symbol == other.symbol

    override fun hashCode(): Int = 31 * currencyCode.hashCode() + symbol.hashCode()

    override fun toString(): String =
        "Currency(currencyCode=$currencyCode, symbol=$symbol)"
}
