package app.asset

object NameFormatter {
    /**
     * Formats a name and its type into a structured string.
     *
     * @param name The original name
     * @param type The RenderableType of the item
     * @return A formatted string in the format "[typeName]_[name]"
     */
    fun formatName(name: String, type: RenderableType): String {
        // The type comes first: type "hoop" and name "x" give "hoop_x".
        return "${type.typeName}_$name"
    }
}
