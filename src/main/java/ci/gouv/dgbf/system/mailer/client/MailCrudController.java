/*
 * Builds a dependent controller that drives a generic ListController for MailDto records through
 * the injected MailClient. postConstruct sets the entity class, the client, the notification
 * channel and the read projection, then calls initialize(), and then installs the create and
 * update functions. Those functions cast the generic dto to MailDto and forward its subject and
 * body with the current userIdentifier.
 */
package ci.gouv.dgbf.system.mailer.client;

import ci.gouv.dgbf.extension.primefaces.AbstractController;
import ci.gouv.dgbf.extension.primefaces.crud.ListController;
import ci.gouv.dgbf.extension.server.service.api.request.ProjectionDto;
import ci.gouv.dgbf.system.mailer.server.api.MailClient;
import ci.gouv.dgbf.system.mailer.server.api.MailDto;

import jakarta.enterprise.context.Dependent;
import jakarta.inject.Inject;

@Dependent
public class MailCrudController extends AbstractController {

	@Inject MailClient client;
	@Inject ListController listController;
	
	@Override
	protected void postConstruct() {
    	super.postConstruct();
    	name = "Mails";
    	
    	listController.setEntityClass(MailDto.class);
    	listController.setClient(client);
    	listController.setNotificationChannel("mails");
    	
    	ProjectionDto projection = new ProjectionDto();
    	projection.addNames("identifiant", "sujet","corps", "idGroupeFichiers");
    	listController.getReadController().setProjection(projection);
    	
    	listController.initialize();
    	    	
    	// Create sends only the subject and body, so idGroupeFichiers is read by the projection
    	// but never passed here; the cast relies on the list holding only MailDto, as set by
    	// setEntityClass.
    	listController.getCreateController().setFunction(dto -> client.create(((MailDto)dto).getSubject(), ((MailDto)dto).getBody(), userIdentifier, null));
    	listController.getUpdateController().setFunction(dto -> client.update(((MailDto)dto).getIdentifier(),((MailDto)dto).getSubject(), ((MailDto)dto).getBody(), userIdentifier, null));
	}
	
	public ListController getListController() {
		return listController;
	}
	
}
