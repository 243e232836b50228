/*
 * Holds a single public color, null by default, and prints it inside brackets.
 */
package ralrebex;

public class Marker {

    public String color = null;

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder();

        builder.append("Marker [");
        builder.append("\n color=");
        builder.append(color);
        builder.append("\n]");

        return builder.toString();
    }

}
