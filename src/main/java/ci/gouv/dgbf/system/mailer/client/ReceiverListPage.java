/*
 * View-scoped page bean for the receiver list that sets the content title and exposes
 * ReceiverCrudController. OUTCOME_WITHOUT_TEMPLATE matches the outcome that MailListPage opens as
 * a dialog carrying idMail.
 */
package ci.gouv.dgbf.system.mailer.client;

import ci.gouv.dgbf.extension.primefaces.AbstractPage;

import jakarta.faces.view.ViewScoped;
import jakarta.inject.Inject;
import jakarta.inject.Named;

@Named @ViewScoped
public class ReceiverListPage extends AbstractPage {

	@Inject ReceiverCrudController crudController;
	
	public static final String OUTCOME = "receiverListPage";
	public static final String OUTCOME_WITHOUT_TEMPLATE = "receiverListWithoutTemplatePage";
	
	@Override
	protected void postConstruct() {
		super.postConstruct();
		contentTitle = "Liste des destinataires";
	}
	
	public ReceiverCrudController getCrudController() {
		return crudController;
	}
	
}
