package unnamed

/**
 * An extra button of the picker's sheet: type is what the page is told when it is pressed, code the text it shows.
 */
data class CustomButton(
    val type: String,
    val code: String,
)
