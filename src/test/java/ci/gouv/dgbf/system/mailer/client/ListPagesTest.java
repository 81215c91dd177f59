/*
 * Tests the mail client's list pages against the container's beans, with a mocked FacesContext
 * standing in for a request. Each test drives a list controller through showCreateDialog or
 * showUpdateDialog and then save, and reads the outcome from getDatas and from the last message
 * added to the context. That message's detail carries the result of the save, such as the new
 * identifier. The container is static, so application-scoped clients and what they store are
 * shared by every test in the class. For that reason, most assertions look at the last row or use
 * containsAll.
 */
package ci.gouv.dgbf.system.mailer.client;

import static org.junit.jupiter.api.Assertions.*;
import static org.mockito.Mockito.*;

import ci.gouv.dgbf.extension.primefaces.crud.ListController;
import ci.gouv.dgbf.system.mailer.server.api.*;

import jakarta.faces.application.FacesMessage;
import jakarta.faces.context.FacesContext;

import java.util.*;

import org.jboss.weld.environment.se.*;
import org.junit.jupiter.api.*;
import org.mockito.*;
import org.primefaces.PrimeFaces;
import org.primefaces.model.DialogFrameworkOptions;

class ListPagesTest {

	/**
	 * With discovery disabled, only beans in the packages of the three listed classes are
	 * registered: the client pages, the crud extension and the server API.
	 */
	static WeldContainer cdi = new Weld().disableDiscovery().addPackages(MailListPage.class, ListController.class, MailClient.class).initialize();
	/**
	 * Deep stubs let the request parameter map be stubbed in one chain, and make any other chained
	 * getter return a mock instead of null.
	 */
	FacesContext context = mock(FacesContext.class, RETURNS_DEEP_STUBS);
	/**
	 * These are the request parameters the controllers see. JUnit Jupiter builds a new test
	 * instance per method, so they start empty in each test.
	 */
	Map<String, String> parameters = new HashMap<>();
	/**
	 * These clients seed data directly, without going through a page.
	 */
	MailClient mails = cdi.select(MailClient.class).get();
	ReceiverClient receivers = cdi.select(ReceiverClient.class).get();

	@BeforeEach
	void setFacesContext() {
		// This must run before each test because each test instance has a new mock.
		when(context.getExternalContext().getRequestParameterMap()).thenReturn(parameters);
		// The context must be current before any controller is obtained, since controllers read it
		// through FacesContext.getCurrentInstance.
		Faces.set(context);
	}

	/**
	 * Captures every message added with a null client id and fails if there is none. getValue
	 * gives the last one captured, which is the latest message.
	 */
	FacesMessage message() {
		ArgumentCaptor<FacesMessage> message = ArgumentCaptor.forClass(FacesMessage.class);
		verify(context, atLeastOnce()).addMessage(isNull(), message.capture());
		return message.getValue();
	}

	/**
	 * Throws IndexOutOfBoundsException when the list is empty.
	 */
	Object last(ListController list) {
		return list.getDatas().get(list.getDatas().size() - 1);
	}

	@Test
	void mailsAreCreatedAndUpdated() {
		ListController list = cdi.select(MailCrudController.class).get().getListController();
		list.showCreateDialog();
		((MailDto) list.getEntity()).setSubject("Bonjour");
		list.save();
		MailDto mail = (MailDto) last(list);
		// The test never sets a file group, so it is assigned on creation.
		assertNotNull(mail.getFileGroupIdentifier());
		// The row object itself becomes the edited entity, so setBody on it is what the update
		// saves.
		list.showUpdateDialog(mail);
		mail.setBody("Corps");
		list.save();
		// The update's message detail is the identifier. The reloaded last row must equal a mail
		// with that identifier, both fields and the same file group.
		assertEquals(new MailDto(message().getDetail(), "Bonjour", "Corps", mail.getFileGroupIdentifier()), last(list));
	}

	@Test
	void mailPageSendsAndOpensDialogs() {
		// The page is built with new rather than from the container, so its client field is filled
		// by hand.
		MailListPage page = new MailListPage();
		page.sendClient = cdi.select(SendClient.class).get();
		String mail = mails.create("Bonjour", null, null, null);
		page.send(mail);
		// Sending must create a send for this mail, seen as the last row of the send list.
		assertEquals(mail, ((SendDto) last(cdi.select(SendCrudController.class).get().getListController())).getMailIdentifier());
		// PrimeFaces.current() is mocked only inside this block and restored on close. Deep stubs
		// return the same dialog mock on each chain, so the verify calls below reach the one that
		// was called.
		try(MockedStatic<PrimeFaces> primeFaces = mockStatic(PrimeFaces.class, RETURNS_DEEP_STUBS)) {
			page.openReceiversDialog(mail);
			page.openFilesDialog("G1");
			// Each dialog gets its outcome and a map from parameter name to a one-value list.
			verify(PrimeFaces.current().dialog()).openDynamic(eq("receiverListWithoutTemplatePage"), any(DialogFrameworkOptions.class), eq(Map.of("idMail", List.of(mail))));
			verify(PrimeFaces.current().dialog()).openDynamic(eq("fileGroupListWithoutTemplatePage"), any(DialogFrameworkOptions.class), eq(Map.of("idGroupe", List.of("G1"))));
		}
	}

	@Test
	void receiversOfTheRequestedMailOnly() {
		String mail = mails.create("Un", null, null, null);
		receivers.create(mails.create("Deux", null, null, null), "b@x.ci", null, null);
		// The parameter is put before the controller is obtained, so it is present whenever the
		// controller reads it.
		parameters.put("idMail", mail);
		ListController list = cdi.select(ReceiverCrudController.class).get().getListController();
		list.showCreateDialog();
		((ReceiverDto) list.getEntity()).setAddress("a@x.ci");
		list.save();
		// An exact list, not containsAll: the receiver of "Deux" and rows from other tests must be
		// filtered out by idMail.
		assertEquals(List.of(new ReceiverDto(message().getDetail(), mail, "a@x.ci")), list.getDatas());
	}

	@Test
	void allReceiversWithAChosenMailOrARefusal() {
		String first = mails.create("Un", null, null, null), second = mails.create("Deux", null, null, null);
		String other = receivers.create(first, "a@x.ci", null, null);
		ReceiverCrudController controller = cdi.select(ReceiverCrudController.class).get();
		// A choice label is the identifier followed directly by the subject in parentheses, for
		// example the identifier then "(Un)" with no space.
		assertTrue(controller.getMails().stream().anyMatch(item -> item.getLabel().equals(first + "(Un)")));
		ListController list = controller.getListController();
		list.showCreateDialog();
		((ReceiverDto) list.getEntity()).setMailIdentifier(first);
		list.save();
		ReceiverDto receiver = (ReceiverDto) last(list);
		list.showUpdateDialog(receiver);
		// Moves the new receiver, which has no address, to the second mail.
		receiver.setMailIdentifier(second);
		list.save();
		// With no idMail parameter, the list shows receivers of both mails.
		assertTrue(list.getDatas().containsAll(List.of(new ReceiverDto(other, first, "a@x.ci"), new ReceiverDto(receiver.getIdentifier(), second, null))));
		list.showCreateDialog();
		// Saving with no mail chosen fails. The error becomes a message instead of an exception,
		// and its detail names the missing mail as null.
		list.save();
		assertEquals("MailDto inconnu : null", message().getDetail());
	}

	@Test
	void sendsAreCreatedForAChosenMail() {
		String mail = mails.create("Bonjour", null, null, null);
		ListController list = cdi.select(SendCrudController.class).get().getListController();
		list.showCreateDialog();
		((SendDto) list.getEntity()).setMailIdentifier(mail);
		list.save();
		// The message detail is the new send's identifier.
		assertEquals(new SendDto(message().getDetail(), mail), last(list));
	}

	@Test
	void processShowsTheAddressesOrTheError() {
		String mail = mails.create("Bonjour", null, null, null);
		// Two receivers are added in this order, which is the order the result message lists them.
		receivers.create(mail, "a@x.ci", null, null);
		receivers.create(mail, "b@x.ci", null, null);
		SendListPage page = new SendListPage();
		page.client = cdi.select(SendClient.class).get();
		page.process(page.client.create(mail, null, null));
		assertEquals("Envoyé à a@x.ci, b@x.ci", message().getDetail());
		// The test never created this identifier, so processing it must report an error-severity
		// message rather than throw.
		page.process("S0");
		assertEquals(FacesMessage.SEVERITY_ERROR, message().getSeverity());
	}

	/**
	 * The class is never instantiated. It only gives access to FacesContext's protected static
	 * setCurrentInstance.
	 */
	abstract static class Faces extends FacesContext {
		static void set(FacesContext context) {
			setCurrentInstance(context);
		}
	}

}
