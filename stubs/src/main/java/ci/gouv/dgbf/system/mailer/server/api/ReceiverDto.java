// Stand-in of the mailer server's receiver.
package ci.gouv.dgbf.system.mailer.server.api;

import lombok.AllArgsConstructor;
import lombok.Data;
import lombok.NoArgsConstructor;

@Data @NoArgsConstructor @AllArgsConstructor
public class ReceiverDto {

	String identifier, mailIdentifier, address;

}
