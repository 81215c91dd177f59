// Stand-in of the extension library's Core.
package ci.gouv.dgbf.extension.core;

public class Core {

	public static boolean isStringBlank(String string) {
		return string == null || string.isBlank();
	}

}
