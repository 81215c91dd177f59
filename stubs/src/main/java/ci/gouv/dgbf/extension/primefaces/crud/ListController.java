// Stand-in of the extension library's list controller.
package ci.gouv.dgbf.extension.primefaces.crud;

import ci.gouv.dgbf.extension.primefaces.AbstractController;
import ci.gouv.dgbf.extension.primefaces.ActionExecutor;
import ci.gouv.dgbf.extension.primefaces.component.Button;
import ci.gouv.dgbf.extension.server.service.api.Client;
import ci.gouv.dgbf.extension.server.service.api.request.FilterDto;
import ci.gouv.dgbf.extension.server.service.api.request.ProjectionDto;

import jakarta.enterprise.context.Dependent;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Consumer;
import java.util.function.Function;

import lombok.Getter;
import lombok.RequiredArgsConstructor;
import lombok.Setter;
import lombok.SneakyThrows;

@Dependent @Getter @Setter
public class ListController extends AbstractController {

	Class<?> entityClass;
	Client<?> client;
	String notificationChannel;
	ReadController readController = new ReadController();
	ActionController createController = new ActionController("Création");
	ActionController updateController = new ActionController("Modification");
	ActionController actionController;
	Button showUpdateDialogButton = new Button("Modifier", "pi pi-pencil", true);
	List<?> datas;
	Object entity;

	public void initialize() {
		datas = client.getMany(readController.projection, readController.filter, null, userIdentifier, null).getDatas();
	}

	@SneakyThrows
	public void showCreateDialog() {
		entity = entityClass.getDeclaredConstructor().newInstance();
		createController.entityConsumers.forEach(consumer -> consumer.accept(entity));
		actionController = createController;
	}

	public void showUpdateDialog(Object row) {
		entity = row;
		actionController = updateController;
	}

	public void save() {
		new ActionExecutor(this, actionController.name, () -> actionController.function.apply(entity)).execute();
		initialize();
	}

	@Getter @Setter
	public static class ReadController {
		ProjectionDto projection;
		FilterDto filter;
	}

	@Getter @Setter @RequiredArgsConstructor
	public static class ActionController {
		final String name;
		Function<Object, Object> function;
		List<Consumer<Object>> entityConsumers = new ArrayList<>();

		public void addEntityConsumer(Consumer<Object> consumer) {
			entityConsumers.add(consumer);
		}
	}

}
