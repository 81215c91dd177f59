// Stand-in of the extension library's action executor.
package ci.gouv.dgbf.extension.primefaces;

import jakarta.faces.application.FacesMessage;
import jakarta.faces.context.FacesContext;

import java.util.function.Supplier;

import lombok.AllArgsConstructor;

@AllArgsConstructor
public class ActionExecutor {

	AbstractController page;
	String actionCode;
	Supplier<Object> action;

	public void execute() {
		FacesMessage message;
		try {
			message = new FacesMessage(actionCode, String.valueOf(action.get()));
		} catch (RuntimeException exception) {
			message = new FacesMessage(FacesMessage.SEVERITY_ERROR, actionCode, exception.getMessage());
		}
		FacesContext.getCurrentInstance().addMessage(null, message);
	}

}
