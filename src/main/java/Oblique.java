import java.awt.BorderLayout;
import java.awt.CardLayout;
import java.awt.Checkbox;
import java.awt.Choice;
import java.awt.Dimension;
import java.awt.Frame;
import java.awt.GridLayout;
import java.awt.Label;
import java.awt.Menu;
import java.awt.MenuBar;
import java.awt.MenuItem;
import java.awt.Panel;
import java.awt.TextField;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

/**
 * The main window: the oblique-incidence diagram and the two field-phasor views in one area, the
 * Output menu that switches between them, and below them the controls that set Oblique_State.
 */
public class Oblique extends Frame implements ActionListener, ItemListener{
	private static final String[] views = {"Oblique Incidence", "Field Phasors at (0,0,0)", "Boundary Conditions at (0,0,0)"};
	private static final String[] labels = {"\u03b5r1", "\u03bcr1", "\u03b5r2", "\u03bcr2", "\u03b8i [\u00ba]", "f [Hz]"};
	private Oblique_State state = new Oblique_State();
	private ObliqueCanvas canvas = new ObliqueCanvas(state);
	private ObliqueOutputCanvasC outputC = new ObliqueOutputCanvasC(state);
	private ObliqueOutputCanvasC2 outputC2 = new ObliqueOutputCanvasC2(state);
	private CardLayout cards = new CardLayout();
	private Panel area = new Panel(cards);
	private TextField[] fields = new TextField[labels.length];
	private Choice polarization = new Choice();
	private Checkbox fieldOut = new Checkbox("Field out of page");
	private Checkbox transmitted = new Checkbox("Transmitted field details");
	private Checkbox reflected = new Checkbox("Reflected field details");

	public static void main(String[] args){
		new Oblique().setVisible(true);
	}

	public Oblique(){
		super("Oblique Incidence");
		//the canvases draw to fixed positions, so the area keeps this size
		area.setPreferredSize(new Dimension(640, 560));
		area.add(canvas, views[0]);
		area.add(outputC, views[1]);
		area.add(outputC2, views[2]);
		add(area, BorderLayout.CENTER);

		Menu output = new Menu("Output");
		for(String view : views){
			MenuItem item = new MenuItem(view);
			item.addActionListener(e -> cards.show(area, view));
			output.add(item);
		}
		MenuBar bar = new MenuBar();
		bar.add(output);
		setMenuBar(bar);

		Panel controls = new Panel(new GridLayout(2, 1));
		Panel inputs = new Panel();
		for(int i = 0; i < fields.length; i++){
			fields[i] = new TextField(6);
			fields[i].addActionListener(this);
			inputs.add(new Label(labels[i]));
			inputs.add(fields[i]);
		}
		controls.add(inputs);
		Panel options = new Panel();
		polarization.add("Parallel (TM)");
		polarization.add("Perpendicular (TE)");
		polarization.addItemListener(this);
		options.add(polarization);
		for(Checkbox box : new Checkbox[]{fieldOut, transmitted, reflected}){
			box.addItemListener(this);
			options.add(box);
		}
		controls.add(options);
		add(controls, BorderLayout.SOUTH);

		addWindowListener(new WindowAdapter(){
			public void windowClosing(WindowEvent e){
				System.exit(0);
			}
		});
		update();
		pack();
		setResizable(false);
	}

	//Enter in a text field
	public void actionPerformed(ActionEvent e){
		update();
	}

	//the polarization and the checkboxes
	public void itemStateChanged(ItemEvent e){
		update();
	}

	//set the state from all controls, show the inputs in force and repaint the canvases
	private void update(){
		String[] texts = new String[fields.length];
		for(int i = 0; i < fields.length; i++){
			texts[i] = fields[i].getText();
		}
		state.isPolarizationParallel = polarization.getSelectedIndex() == 0;
		canvas.Field_Out = fieldOut.getState();
		state.IsVectorIn = !canvas.Field_Out;
		canvas.ShowTR = transmitted.getState();
		canvas.ShowREF = reflected.getState();
		setInputs(state, texts);
		double[] values = inputs(state);
		for(int i = 0; i < fields.length; i++){
			fields[i].setText(String.valueOf(values[i]));
		}
		canvas.repaint();
		outputC.repaint();
		outputC2.repaint();
	}

	//the inputs in the order of the text fields
	static double[] inputs(Oblique_State state){
		return new double[]{state.epsilon_r1, state.mu_r1, state.epsilon_r2, state.mu_r2, state.theta1_deg, state.frequency};
	}

	//set the inputs from the texts of the fields and recompute; a text that is not a number changes nothing
	static void setInputs(Oblique_State state, String... texts){
		double[] values = inputs(state);
		for(int i = 0; i < texts.length; i++){
			try{
				values[i] = Double.parseDouble(texts[i].trim());
			}
			catch(NumberFormatException e){
			}
		}
		state.epsilon_r1 = values[0];
		state.mu_r1 = values[1];
		state.epsilon_r2 = values[2];
		state.mu_r2 = values[3];
		state.theta1_deg = values[4];
		state.frequency = values[5];
		state.compute();
	}
}
