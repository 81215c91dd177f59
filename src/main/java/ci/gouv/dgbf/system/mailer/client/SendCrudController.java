/*
 * Sets up a ListController for SendDto records through SendClient and loads mail choices for
 * picking which mail a new send targets. Sends can only be created: the create function forwards
 * the chosen mail identifier with the current userIdentifier. No update function is set, and the
 * update dialog button is hidden.
 */
package ci.gouv.dgbf.system.mailer.client;

import ci.gouv.dgbf.extension.primefaces.AbstractController;
import ci.gouv.dgbf.extension.primefaces.crud.ListController;
import ci.gouv.dgbf.extension.server.service.api.request.ProjectionDto;
import ci.gouv.dgbf.system.mailer.server.api.MailClient;
import ci.gouv.dgbf.system.mailer.server.api.SendClient;
import ci.gouv.dgbf.system.mailer.server.api.SendDto;

import jakarta.enterprise.context.Dependent;
import jakarta.faces.model.SelectItem;
import jakarta.inject.Inject;

import java.util.List;

import lombok.Getter;
import lombok.Setter;

@Dependent
public class SendCrudController extends AbstractController {

	@Inject SendClient client;
	@Inject ListController listController;
	@Inject MailClient mailClient;
	
	/**
	 * Built the same way as in ReceiverCrudController: one item per mail, with the identifier as
	 * the value and a label such as M1(Hello).
	 */
	@Getter @Setter List<SelectItem> mails;
	
	@Override
	protected void postConstruct() {
    	super.postConstruct();
    	name = "Envois";
    	
    	listController.setEntityClass(SendDto.class);
    	listController.setClient(client);
    	listController.setNotificationChannel("envois");
    	
    	ProjectionDto projection = new ProjectionDto();
    	projection.addNames("identifiant","idMail");
    	listController.getReadController().setProjection(projection);
    	
    	listController.initialize();
    	// Only the mail identifier is read from the dto; MailListPage.send makes the same
    	// SendClient.create call directly.
    	listController.getCreateController().setFunction(dto -> {
    		return client.create(
    				((SendDto)dto).getMailIdentifier(),userIdentifier, null);
    	});
    	
    	// Hidden because no update function is installed for sends.
    	listController.getShowUpdateDialogButton().setRendered(false);
    	
    	mails = mailClient.getMany(new ProjectionDto().addNames("identifiant", "sujet"), null, null, userIdentifier, null)
    			.getDatas().stream().map(i -> new SelectItem(i.getIdentifier(),String.format("%s(%s)", i.getIdentifier(),i.getSubject()))).toList();
	}
	
	public ListController getListController() {
		return listController;
	}
	
}
