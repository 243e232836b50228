/*
 * Holds one annotation as public flags for its kind plus a value and a text, and prints them one
 * per line. The flags default to false and the strings to null; Html renders only the first flag
 * that is true.
 */
package ralrebex;

public class Annotation {

    public Boolean isColor = false;
    public Boolean isHint = false;
    public Boolean isIcon = false;
    public Boolean isLabel = false;
    public String value = null;
    public String text = null;

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder();

        builder.append("Annotation [");
        builder.append("\n isColor=");
        builder.append(isColor);
        builder.append("\n isHint=");
        builder.append(isHint);
        builder.append("\n isIcon=");
        builder.append(isIcon);
        builder.append("\n isLabel=");
        builder.append(isLabel);
        builder.append("\n value=");
        builder.append(value);
        builder.append("\n text=");
        builder.append(text);
        builder.append("\n]");

        return builder.toString();
    }

}
