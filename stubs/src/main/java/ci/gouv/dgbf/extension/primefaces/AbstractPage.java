// Stand-in of the extension library's page.
package ci.gouv.dgbf.extension.primefaces;

import lombok.Getter;

@Getter
public abstract class AbstractPage extends AbstractController {

	protected String contentTitle;

}
