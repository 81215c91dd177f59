/*
 * Backs the send list view: it exposes SendCrudController for the table and a row button whose
 * action processes one send through SendClient. postConstruct sets the title and builds the
 * button.
 */
package ci.gouv.dgbf.system.mailer.client;

import ci.gouv.dgbf.extension.primefaces.AbstractPage;
import ci.gouv.dgbf.extension.primefaces.ActionExecutor;
import ci.gouv.dgbf.extension.primefaces.component.Button;
import ci.gouv.dgbf.system.mailer.server.api.SendClient;

import jakarta.faces.view.ViewScoped;
import jakarta.inject.Inject;
import jakarta.inject.Named;

@Named @ViewScoped
public class SendListPage extends AbstractPage {

	@Inject SendClient client;
	@Inject SendCrudController crudController;
	Button processButton;
	
	@Override
	protected void postConstruct() {
		super.postConstruct();
		
		contentTitle = "Liste des envois";
		processButton = new Button();
		processButton.setValue("Envoyer");
		processButton.setIcon("pi pi-play");
	}
	
	public void process(String identifier) {
		// Wraps the process call in an ActionExecutor tied to this page and to the action code
		// TRAITEMENT_ENVOI_MAIL, and triggers it with execute().
		new ActionExecutor(this, "TRAITEMENT_ENVOI_MAIL", () ->client.process(identifier, userIdentifier, null) ).execute();
	}
	
	public SendCrudController getCrudController() {
		return crudController;
	}
	
	public Button getProcessButton() {
		return processButton;
	}
	public void setProcessButton(Button processButton) {
		this.processButton = processButton;
	}
	
	/**
	 * Outcome names of this page, with and without the page template, following the same pattern
	 * as ReceiverListPage.
	 */
	public static final String OUTCOME = "sendListPage";
	public static final String OUTCOME_WITHOUT_TEMPLATE = "sendListWithoutTemplatePage";
	
}
