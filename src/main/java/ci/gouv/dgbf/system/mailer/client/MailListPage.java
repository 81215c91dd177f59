/*
 * Backs the mail list view: it exposes the MailCrudController for the table and three row-action
 * buttons, and handles each action for one mail identifier. Two actions open PrimeFaces dynamic
 * dialogs on template-less pages and pass the identifier as a request parameter. The third asks
 * SendClient to create a send for the mail under the current userIdentifier. The buttons are built
 * once per view in postConstruct and can be replaced through their setters.
 */
package ci.gouv.dgbf.system.mailer.client;

import ci.gouv.dgbf.extension.primefaces.AbstractPage;
import ci.gouv.dgbf.extension.primefaces.component.Button;
import ci.gouv.dgbf.system.mailer.server.api.SendClient;

import jakarta.faces.view.ViewScoped;
import jakarta.inject.Inject;
import jakarta.inject.Named;

import java.util.List;
import java.util.Map;

import org.primefaces.PrimeFaces;
import org.primefaces.model.DialogFrameworkOptions;

@Named @ViewScoped
public class MailListPage extends AbstractPage {

	@Inject MailCrudController crudController;
	/**
	 * These buttons carry only a label and an icon, and they stay null until postConstruct runs.
	 */
	Button openReceiversDialogButton,openFilesDialogButton,sendButton;
	@Inject SendClient sendClient;
	
	@Override
	protected void postConstruct() {
		super.postConstruct();
		
		contentTitle = "Liste des mails";
		openReceiversDialogButton = new Button();
		openReceiversDialogButton.setValue("Destinataires");
		openReceiversDialogButton.setIcon("pi pi-users");
		openFilesDialogButton = new Button();
		openFilesDialogButton.setValue("Pièces jointes");
		openFilesDialogButton.setIcon("pi pi-link");
		sendButton = new Button();
		sendButton.setValue("Envoyer");
		sendButton.setIcon("pi pi-send");
	}
	
	public void openFilesDialog(String identifier) {
		// Opens a modal dialog 900 wide and 400 high whose content fills the whole frame;
		// openReceiversDialog builds the same options.
		DialogFrameworkOptions options = DialogFrameworkOptions.builder().modal(true).width("900").height("400").contentHeight("100%").contentWidth("100%").build();
        PrimeFaces.current().dialog().openDynamic("fileGroupListWithoutTemplatePage", options, Map.of("idGroupe",List.of(identifier) ));
	}
	
	public void openReceiversDialog(String identifier) {
		DialogFrameworkOptions options = DialogFrameworkOptions.builder().modal(true).width("900").height("400").contentHeight("100%").contentWidth("100%").build();
        // The idMail key is the request parameter that ReceiverCrudController reads to filter the
        // receivers to this mail and to prefill new ones with it.
        PrimeFaces.current().dialog().openDynamic("receiverListWithoutTemplatePage", options, Map.of("idMail",List.of(identifier) ));
	}
	
	/**
	 * Makes the same SendClient.create call as the create function in SendCrudController, with no
	 * dialog in between.
	 */
	public void send(String identifier) {
		sendClient.create(identifier, userIdentifier, null);
	}
	
	public MailCrudController getCrudController() {
		return crudController;
	}
	

	public Button getOpenReceiversDialogButton() {
		return openReceiversDialogButton;
	}
	public void setOpenReceiversDialogButton(Button openReceiversDialogButton) {
		this.openReceiversDialogButton = openReceiversDialogButton;
	}
	
	public Button getOpenFilesDialogButton() {
		return openFilesDialogButton;
	}
	public void setOpenFilesDialogButton(Button openFilesDialogButton) {
		this.openFilesDialogButton = openFilesDialogButton;
	}
	
	public Button getSendButton() {
		return sendButton;
	}
	public void setSendButton(Button sendButton) {
		this.sendButton = sendButton;
	}
	
}
