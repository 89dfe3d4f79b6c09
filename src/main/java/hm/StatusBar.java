package hm;

import javax.swing.BorderFactory;
import javax.swing.JLabel;

/**
 * The one-line status text at the bottom of the frame.
 */
public class StatusBar extends JLabel
{
    private static final long serialVersionUID = 1L;

    public StatusBar()
    {
        setBorder(BorderFactory.createEmptyBorder(2, 6, 2, 6));
    }
}
