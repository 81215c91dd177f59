// Stand-in of the mailer server's send client.
package ci.gouv.dgbf.system.mailer.server.api;

import jakarta.enterprise.context.ApplicationScoped;

import java.util.List;

@ApplicationScoped
public class SendClient extends AbstractClient<SendDto> {

	public SendClient() {
		super(SendDto.class);
	}

	public String create(String mailIdentifier, String userIdentifier, Object audit) {
		find(MailDto.class, mailIdentifier);
		return add(identifier -> new SendDto(identifier, mailIdentifier));
	}

	public String process(String identifier, String userIdentifier, Object audit) {
		String mailIdentifier = find(SendDto.class, identifier).getMailIdentifier();
		List<String> addresses = all(ReceiverDto.class).filter(receiver -> mailIdentifier.equals(receiver.getMailIdentifier())).map(ReceiverDto::getAddress).toList();
		if(addresses.isEmpty())
			throw new IllegalArgumentException("Le mail " + mailIdentifier + " n'a aucun destinataire");
		return "Envoyé à " + String.join(", ", addresses);
	}

}
