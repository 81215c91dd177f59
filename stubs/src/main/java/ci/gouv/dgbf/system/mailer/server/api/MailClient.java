// Stand-in of the mailer server's mail client.
package ci.gouv.dgbf.system.mailer.server.api;

import jakarta.enterprise.context.ApplicationScoped;

@ApplicationScoped
public class MailClient extends AbstractClient<MailDto> {

	public MailClient() {
		super(MailDto.class);
	}

	public String create(String subject, String body, String userIdentifier, Object audit) {
		return add(identifier -> new MailDto(identifier, subject, body, "G" + identifier));
	}

	public String update(String identifier, String subject, String body, String userIdentifier, Object audit) {
		MailDto mail = find(MailDto.class, identifier);
		mail.setSubject(subject);
		mail.setBody(body);
		return identifier;
	}

}
