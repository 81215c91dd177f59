// Stand-in of the extension library's controller.
package ci.gouv.dgbf.extension.primefaces;

import jakarta.annotation.PostConstruct;
import jakarta.faces.context.FacesContext;

import java.io.Serializable;

import lombok.Getter;

@Getter
public abstract class AbstractController implements Serializable {

	protected String name;
	protected String userIdentifier;

	@PostConstruct
	void construct() {
		postConstruct();
	}

	protected void postConstruct() {
		userIdentifier = FacesContext.getCurrentInstance().getExternalContext().getRemoteUser();
	}

	public String getRequestParameter(String name) {
		return FacesContext.getCurrentInstance().getExternalContext().getRequestParameterMap().get(name);
	}

}
