/*
 * Sets up a ListController for ReceiverDto records, optionally scoped to one mail given by the
 * idMail request parameter, and loads mail choices for a select list. When that parameter is
 * present, reads are filtered on idMail. Each newly created receiver is prefilled with the
 * parameter's value. Create and update forward the mail identifier and the address to
 * ReceiverClient with the current userIdentifier.
 */
package ci.gouv.dgbf.system.mailer.client;

import ci.gouv.dgbf.extension.core.Core;
import ci.gouv.dgbf.extension.primefaces.AbstractController;
import ci.gouv.dgbf.extension.primefaces.crud.ListController;
import ci.gouv.dgbf.extension.server.service.api.request.FilterDto;
import ci.gouv.dgbf.extension.server.service.api.request.ProjectionDto;
import ci.gouv.dgbf.system.mailer.server.api.MailClient;
import ci.gouv.dgbf.system.mailer.server.api.ReceiverClient;
import ci.gouv.dgbf.system.mailer.server.api.ReceiverDto;

import jakarta.enterprise.context.Dependent;
import jakarta.faces.model.SelectItem;
import jakarta.inject.Inject;

import java.util.List;

import lombok.Getter;
import lombok.Setter;

@Dependent
public class ReceiverCrudController extends AbstractController {

	@Inject ReceiverClient client;
	@Inject ListController listController;
	@Inject MailClient mailClient;
	
	/**
	 * Holds one choice per mail returned by MailClient and is built once in postConstruct; the
	 * value is the mail identifier and the label is the identifier followed by the subject in
	 * brackets.
	 */
	@Getter @Setter List<SelectItem> mails;
	
	@Override
	protected void postConstruct() {
    	super.postConstruct();
    	name = "Destinataires";
    	
    	listController.setEntityClass(ReceiverDto.class);
    	listController.setClient(client);
    	listController.setNotificationChannel("destinataires");
    	
    	ProjectionDto projection = new ProjectionDto();
    	projection.addNames("identifiant","idMail","adresse");
    	listController.getReadController().setProjection(projection);
    	
    	String mailIdentifier = getRequestParameter("idMail");
    	// A blank or missing parameter leaves the read unfiltered, so every receiver is listed.
    	if(!Core.isStringBlank(mailIdentifier)) {
    		FilterDto filter = new FilterDto();
    		filter.addCriteria("idMail", mailIdentifier);
    		listController.getReadController().setFilter(filter);
    	}
    	
    	listController.initialize();
    	// The captured value is applied even when it is blank, so outside a mail dialog new
    	// receivers start with whatever the parameter held until the user picks a mail.
    	listController.getCreateController().addEntityConsumer(dto -> ((ReceiverDto)dto).setMailIdentifier(mailIdentifier));
    	listController.getCreateController().setFunction(dto -> client.create(((ReceiverDto)dto).getMailIdentifier(), ((ReceiverDto)dto).getAddress(),userIdentifier, null));
    	listController.getUpdateController().setFunction(dto -> client.update(((ReceiverDto)dto).getIdentifier(),((ReceiverDto)dto).getMailIdentifier(),((ReceiverDto)dto).getAddress(), userIdentifier, null));
    	
    	// Requests only identifiant and sujet, with the two middle arguments null. For example,
    	// identifier M1 with subject Hello gives the label M1(Hello). Stream.toList returns an
    	// unmodifiable list.
    	mails = mailClient.getMany(new ProjectionDto().addNames("identifiant", "sujet"), null, null, userIdentifier, null)
    			.getDatas().stream().map(i -> new SelectItem(i.getIdentifier(),String.format("%s(%s)", i.getIdentifier(),i.getSubject()))).toList();
	}
	
	public ListController getListController() {
		return listController;
	}
	
}
