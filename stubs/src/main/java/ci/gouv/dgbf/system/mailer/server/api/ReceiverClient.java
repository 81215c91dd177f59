// Stand-in of the mailer server's receiver client.
package ci.gouv.dgbf.system.mailer.server.api;

import jakarta.enterprise.context.ApplicationScoped;

@ApplicationScoped
public class ReceiverClient extends AbstractClient<ReceiverDto> {

	public ReceiverClient() {
		super(ReceiverDto.class);
	}

	public String create(String mailIdentifier, String address, String userIdentifier, Object audit) {
		find(MailDto.class, mailIdentifier);
		return add(identifier -> new ReceiverDto(identifier, mailIdentifier, address));
	}

	public String update(String identifier, String mailIdentifier, String address, String userIdentifier, Object audit) {
		ReceiverDto receiver = find(ReceiverDto.class, identifier);
		find(MailDto.class, mailIdentifier);
		receiver.setMailIdentifier(mailIdentifier);
		receiver.setAddress(address);
		return identifier;
	}

}
