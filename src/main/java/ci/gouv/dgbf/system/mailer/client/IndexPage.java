/*
 * Empty view-scoped named page bean; all of its behaviour comes from AbstractPage.
 */
package ci.gouv.dgbf.system.mailer.client;

import ci.gouv.dgbf.extension.primefaces.AbstractPage;

import jakarta.faces.view.ViewScoped;
import jakarta.inject.Named;

@Named @ViewScoped
public class IndexPage extends AbstractPage {
	
}
