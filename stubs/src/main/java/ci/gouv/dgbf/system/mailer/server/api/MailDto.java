// Stand-in of the mailer server's mail.
package ci.gouv.dgbf.system.mailer.server.api;

import lombok.AllArgsConstructor;
import lombok.Data;
import lombok.NoArgsConstructor;

@Data @NoArgsConstructor @AllArgsConstructor
public class MailDto {

	String identifier, subject, body, fileGroupIdentifier;

}
