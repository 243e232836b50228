// create_table_interaction.js
