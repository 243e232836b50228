package ralrebex;

/**
 * Column of a table: attribute name and display label.
 */
public class Column {

	public String name;
	public String label;

	public Column(String name, String label) {
		this.name = name;
		this.label = label;
	}

	@Override
	public String toString() {
		return "Column [name=" + name + ", label=" + label + "]";
	}

}
