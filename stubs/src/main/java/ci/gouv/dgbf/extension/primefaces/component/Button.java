// Stand-in of the extension library's button.
package ci.gouv.dgbf.extension.primefaces.component;

import lombok.AllArgsConstructor;
import lombok.Data;
import lombok.NoArgsConstructor;

@Data @NoArgsConstructor @AllArgsConstructor
public class Button {

	String value, icon;
	boolean rendered = true;

}
